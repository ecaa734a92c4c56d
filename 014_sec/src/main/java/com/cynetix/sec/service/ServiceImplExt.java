/*
 * Extends MyBatis-Plus ServiceImpl with helpers that take a where-clause string with {n}
 * placeholders and an optional column list, build an EntityWrapper, and pass it to the inherited
 * selectOne, selectList or update. baseMapper() exposes the inherited mapper typed as M, so
 * subclasses can call mapper-specific methods.
 */
package com.cynetix.sec.service;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.cynetix.sec.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ServiceImplExt<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> {

    @SuppressWarnings("unchecked")
    public M baseMapper() {
        // The cast to M is unchecked, which is why the method carries the suppression annotation.
        return (M) baseMapper;
    }

    /**
     * 根据rowid查询实体
     * @param rowid
     * @param columns
     * @return
     */
    public T selectById(Serializable rowid, String columns){
        EntityWrapper<T> ew = new EntityWrapper();
        // Matches on the rowid column rather than the entity's mapped id. The columns argument is
        // passed to setSqlSelect as given.
        ew.where("rowid={0}", rowid);
        ew.setSqlSelect(columns);
        return selectOne(ew);
    }

    /**
     * 根据条件字符串查询
     * @param whereSql 如 name={0} and age={1}
     * @param columns 要查的字段
     * @param args 顺序传递具体的参数
     * @return
     */
    public List<T> selectList(String whereSql, String columns, Object ... args){
        EntityWrapper<T> ew = new EntityWrapper();
        ew.where(whereSql, args);
        // The same rule as the mapper's setSqlSelect: an empty value or "*" keeps all columns.
        if(StringUtils.isNotEmpty(columns) && !StringUtils.equalsIgnoreCase(columns,"*")){
            ew.setSqlSelect(columns);
        }
        return selectList(ew);
    }

    public T selectOne(String whereSql, String columns, Object ... args){
        EntityWrapper<T> ew = new EntityWrapper();
        ew.where(whereSql, args);
        ew.setSqlSelect(columns);
        if(StringUtils.isNotEmpty(columns) && !StringUtils.equalsIgnoreCase(columns,"*")){
            ew.setSqlSelect(columns);
        }
        return selectOne(ew);
    }

    /**
     * 自定义更新语句
     * @param t
     * @param whereSql where 后面的字符串，如 name='a' and id=1
     * @return
     */
    public boolean updateBy(T t, String whereSql) {
        EntityWrapper<T> entityWrapper=new EntityWrapper<>();
        // whereSql is appended without parameters, so it must be a complete condition with literal
        // values, like name='a' and id=1.
        entityWrapper.and(whereSql);
        return update(t, entityWrapper);
    }
}
