/*
 * Starts the schedule program and checks that the Spring cron task 0 0 0/1 * * * (second 0 of
 * minute 0, every hour) is registered for MessageScheduleApp.zhengdian.
 */
package com.cynetix.sec.message.schedule;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

@SpringBootTest(classes = MessageScheduleApp.class)
class MessageScheduleAppTest {

    @Autowired
    private ScheduledTaskHolder scheduledTaskHolder;

    @Test
    void hourlyTaskIsScheduled() {
        // The task's toString ends with the method's qualified name, which is how the method is
        // matched.
        assertTrue(scheduledTaskHolder.getScheduledTasks().stream()
                .map(scheduled -> scheduled.getTask())
                .anyMatch(task -> task instanceof CronTask && "0 0 0/1 * * *".equals(((CronTask) task).getExpression())
                        && task.toString().endsWith("MessageScheduleApp.zhengdian")));
    }
}
