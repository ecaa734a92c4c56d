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

  }

  @Override
  public void storeRobbotMessage(String robotAccessToken, String content, Date sendDateTime) {

  }

}
