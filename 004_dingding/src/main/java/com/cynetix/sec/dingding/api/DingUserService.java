/*
 * Declares one lookup that maps a mobile number string to a DingUserInfo.
 */
package com.cynetix.sec.dingding.api;

import com.cynetix.sec.dingding.model.DingUserInfo;

public interface DingUserService {
    DingUserInfo getDingUserInfo(String mobile);
}
