/*
 * Saves records of sent messages through a Dubbo-exported service backed by JdbcTemplate, with one
 * table per message kind. Each method runs a single parameterized INSERT and returns nothing, so
 * any database failure reaches the caller as JdbcTemplate's exception.
 */
package com.cynetix.sec.message.service.provider;

import com.cynetix.sec.message.api.dto.WorkNotifyDTO;
import com.cynetix.sec.message.api.service.MessageStoreService;

import java.util.Date;

import org.apache.dubbo.config.annotation.Service;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

@Service
public class MessageStoreServiceImpl implements MessageStoreService {

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public void storeWorkNotify(WorkNotifyDTO workNotifyDTO) {
    // The four values bind to the placeholders in the listed column order, so reordering columns
    // requires reordering the arguments.
    jdbcTemplate.update("INSERT INTO work_notify(user_ids,content,task_id,send_datetime) VALUES(?,?,?,?)",
            workNotifyDTO.getUserIds(), workNotifyDTO.getContent(), workNotifyDTO.getTaskId(), workNotifyDTO.getSendDatetime());
  }

  @Override
  public void storeRobbotMessage(String robotAccessToken, String content, Date sendDatetime) {
    // Values are passed as they arrive, so a null argument is stored as NULL.
    jdbcTemplate.update("INSERT INTO robot_message(robot_access_token,content,send_datetime) VALUES(?,?,?)",
            robotAccessToken, content, sendDatetime);
  }

}
