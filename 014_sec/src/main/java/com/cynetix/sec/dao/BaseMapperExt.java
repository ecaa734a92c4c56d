/*
 * Adds default methods to a MyBatis-Plus mapper that build an EntityWrapper from either a
 * where-clause string with {n} placeholders or an example entity, then pass it to the inherited
 * update, selectPage or selectList. setSqlSelect is the shared step that narrows the selected
 * columns. The variants without a column argument call selectFirstAndColumn or selectListAndColumn
 * with null columns, so every column is read.
 */
package com.cynetix.sec.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.cynetix.sec.utils.StringUtils;

import java.util.List;

/**
 * 扩展BaseMapper, 简化几个调用
 * @param <T>
 */
public interface BaseMapperExt<T> extends BaseMapper<T> {
	/**
	 * An empty column string or "*" (in any case) leaves the wrapper's select list unchanged, so
	 * all columns are read. Any other value, such as "id,name", replaces the select list.
	 */
	default void setSqlSelect(Wrapper<T> wrapper, String columns){
		if(StringUtils.isNotEmpty(columns) && !StringUtils.equalsIgnoreCase(columns,"*")){
			wrapper.setSqlSelect(columns);
		}
	}

	/**
	 * 自定义更新语句
	 * @param entity
	 * @param whereSql where 后面的字符串，如 name={0} and id={1}
	 * @param params 参数, 按照 SQL 里的顺序
	 * @return
	 */
	default Integer updateBy(T entity, String whereSql, Object... params){
		EntityWrapper<T> entityWrapper=new EntityWrapper<>();
		// The {0}, {1} placeholders in whereSql take the values of params in order, so the number
		// of params must match the placeholders.
		entityWrapper.and(whereSql, params);
		return update(entity, entityWrapper);
	}

	/**
	 * 根据model里的非空字段筛选第一个一个实体对象
	 * @param entity
	 * @param columns
	 * @return
	 */
	default T selectFirst(T entity, String columns){
		// Page 1 with size 1 caps the query at one row, so the method returns the first match, or
		// null when nothing matches.
		Page<T> page=new Page<>(1, 1);
		// The entity works as an example: its non-null fields become equality conditions.
		EntityWrapper<T> entityWrapper=new EntityWrapper<>(entity);
		setSqlSelect(entityWrapper, columns);
		List<T> list= selectPage(page, entityWrapper);
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 根据自定义SQL条件选择第一个对象
	 * @param whereSql
	 * @param params
	 * @return
	 */
	default T selectFirst(String whereSql, Object... params){
		return selectFirstAndColumn(whereSql, null, params);
	}
	default T selectFirstAndColumn(String whereSql, String columns, Object... params){
		Page<T> page=new Page<>(1, 1);
		EntityWrapper<T> entityWrapper=new EntityWrapper<>();
		entityWrapper.and(whereSql, params);
		setSqlSelect(entityWrapper, columns);
		List<T> list= selectPage(page, entityWrapper);
		return list.size() > 0 ? list.get(0) : null;
	}

	default List<T> selectListAndColumn(String whereSql, String columns, Object... params){
		EntityWrapper<T> entityWrapper=new EntityWrapper<>();
		entityWrapper.and(whereSql, params);
		setSqlSelect(entityWrapper, columns);
		return selectList(entityWrapper);
	}
	default List<T> selectList(String whereSql, Object... params){
		return selectListAndColumn(whereSql, null, params);
	}
}
