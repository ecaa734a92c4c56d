/*
 * Extends the MyBatis-Plus base mapper with default helpers that filter by a raw SQL where
 * fragment with bound parameters and can narrow the selected columns. Some helpers fetch only the
 * first matching row through a one-row page. Every column list passes through setSqlSelect, which
 * checks it before it enters the SQL.
 */
package com.cynetix.sec.middle.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.cynetix.sec.utils.StringUtils;

import java.util.List;

public interface BaseMapperExt<T> extends BaseMapper<T>
{
	default void setSqlSelect(Wrapper<T> wrapper, String columns)
	{
		// A null, empty or * value keeps the default select list. For example, "name, age" passes
		// the pattern, while "count(*)" throws.
		if (StringUtils.isNotEmpty(columns) && !StringUtils.equalsIgnoreCase(columns, "*"))
		{
			// only a list of column names goes into the select list
			if (!columns.matches("\\s*\\w+\\s*(,\\s*\\w+\\s*)*"))
			{
				throw new IllegalArgumentException("not a list of column names: " + columns);
			}
			wrapper.setSqlSelect(columns);
		}
	}

	default Integer updateBy(T entity, String whereSql, Object... params)
	{
		EntityWrapper<T> entityWrapper = new EntityWrapper<T>();
		// The fragment is added as an AND condition with params bound to its placeholders. The
		// entity supplies the values to set, and the result is the affected row count.
		entityWrapper.and(whereSql, params);
		return update(entity, entityWrapper);
	}

	default T selectFirst(T entity, String columns)
	{
		// Page 1 with size 1 makes the pagination interceptor fetch at most one row. Null is
		// returned when nothing matches.
		Page<T> page = new Page<T>(1, 1);
		// The entity itself serves as the match conditions here, instead of a where fragment.
		EntityWrapper<T> entityWrapper = new EntityWrapper<T>(entity);
		setSqlSelect(entityWrapper, columns);
		List<T> list = selectPage(page, entityWrapper);
		return list.size() > 0 ? list.get(0) : null;
	}

	default T selectFirst(String whereSql, Object... params)
	{
		// Null columns keeps the default select list.
		return selectFirstAndColumn(whereSql, null, params);
	}

	default T selectFirstAndColumn(String whereSql, String columns, Object... params)
	{
		Page<T> page = new Page<T>(1, 1);
		EntityWrapper<T> entityWrapper = new EntityWrapper<T>();
		entityWrapper.and(whereSql, params);
		setSqlSelect(entityWrapper, columns);
		List<T> list = selectPage(page, entityWrapper);
		return list.size() > 0 ? list.get(0) : null;
	}

	default List<T> selectListAndColumn(String whereSql, String columns, Object... params)
	{
		EntityWrapper<T> entityWrapper = new EntityWrapper<T>();
		entityWrapper.and(whereSql, params);
		setSqlSelect(entityWrapper, columns);
		return selectList(entityWrapper);
	}

	default List<T> selectList(String whereSql, Object... params)
	{
		return selectListAndColumn(whereSql, null, params);
	}
}
