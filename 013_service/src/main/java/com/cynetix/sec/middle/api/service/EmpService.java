package com.cynetix.sec.middle.api.service;

import com.cynetix.sec.middle.api.model.EmpOriginalInfo;

/**
 * Employee lookup by ID; the two getById overloads differ only in the extra columns argument.
 */
public interface EmpService {

    /**
     * getById 方法用于根据员工 ID 获取员工信息。
     * @param id 员工ID
     * @return 员工信息
     */
    EmpOriginalInfo getById(Integer id);

     /**
     * getById 方法用于根据员工 ID 和要查的字段获取员工信息。
     * @param id 员工ID
     * @param columns 要查的字段
     * @return 员工信息
     */
    EmpOriginalInfo getById(Integer id, String columns);

    /**
     * getByAliasName 方法用于根据鼠名获取员工信息。
     * @param aliasName 鼠名
     * @param columns 要查的字段
     * @return 员工信息
     */
    EmpOriginalInfo getByAliasName(String aliasName, String columns);
}
