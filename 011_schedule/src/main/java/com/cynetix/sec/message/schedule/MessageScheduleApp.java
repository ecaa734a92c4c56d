/*
 * Boots a Spring Boot application with scheduling turned on, so the one cron-annotated method logs
 * a message at the start of every hour.
 */
package com.cynetix.sec.message.schedule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@SpringBootApplication
@EnableScheduling
public class MessageScheduleApp {
    private static final Logger log = LoggerFactory.getLogger(MessageScheduleApp.class);

    public static void main(String[] args) {
        SpringApplication.run(MessageScheduleApp.class,args);
    }

    public void test() {
        log.info("scheduled");
    }

    /**
     * 此处开始写定时计划任务
     */
    @Scheduled(cron = "0 0 0/1 * * *")
    public void zhengdian() {
        // Spring's six-field cron means second 0, minute 0, every hour from hour 0, so this runs
        // at times such as 00:00:00 and 13:00:00.
        log.info("整点啦");
    }

}
