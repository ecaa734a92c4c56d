package com.cynetix.sec.message.api.service;

import com.cynetix.sec.message.api.dto.WorkNotifyDTO;

import java.util.Date;

public interface MessageStoreService {

	public void storeWorkNotify(WorkNotifyDTO wn);

	/**
	 * The caller supplies sendDatetime, so the stored time comes from the caller.
	 */
	public void storeRobbotMessage(String robotAccessToken, String content, Date sendDatetime);
}
