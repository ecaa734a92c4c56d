/*
 * Builds Dubbo client proxies for an interface at runtime from the application and registry
 * configuration beans in the Spring context. Each getProxy variant checks that both maps are
 * non-empty and attaches one ApplicationConfig and every RegistryConfig to a ReferenceConfig. It
 * then sets the optional group and the interface and obtains the proxy from Dubbo's shared
 * ReferenceConfigCache.
 */
package com.cynetix.sec.utils;

import java.util.ArrayList;
import java.util.Map;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.utils.ReferenceConfigCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * dubbo动态获取客户端代理
 */
@Component
public class DubboDynamicUtils {
    /**
     * Optional injection leaves the map null when no such beans exist, and getProxy treats that
     * the same as empty; keys are bean names.
     */
    @Autowired(required = false)
    private Map<String, ApplicationConfig> applicationConfigMap; // ApplicationConfig
    @Autowired(required = false)
    private Map<String, RegistryConfig> registryConfigMap; // RegistryConfig


    /**
     * 根据服务类型创建dubbo代理接口实例
     *
     * @param clazz 接口类型
     */
    public <T> T getProxy(Class<T> clazz) {
        // A null group means no group is set on the reference.
        return getProxy(clazz, null);
    }


    /**
     * 根据服务类型创建dubbo代理接口实例
     *
     * @param clazz 接口类型
     */
    public <T> T getProxy(Class<T> clazz, String group) {

        // Without application and registry beans no reference can be built, so the call fails at
        // once with a RuntimeException.
        if (org.springframework.util.CollectionUtils.isEmpty(applicationConfigMap)
                || org.springframework.util.CollectionUtils.isEmpty(registryConfigMap)) {
            throw new RuntimeException("Not dubbo application");
        }

        // Takes whichever ApplicationConfig comes first in the map's key iteration order; with
        // several beans the choice depends on that order.
        ApplicationConfig applicationConfig = applicationConfigMap.get(applicationConfigMap.keySet().toArray()[0]);

        ReferenceConfig<T> referenceConfig = new ReferenceConfig<T>();
        referenceConfig.setApplication(applicationConfig);
        referenceConfig.setRegistries(new ArrayList<>(registryConfigMap.values()));
        if (StringUtils.isNotEmpty(group)) {
            referenceConfig.setGroup(group);
        }
        referenceConfig.setInterface(clazz);
        // The default cache hands back an existing proxy for an equivalent reference instead of
        // initialising a new one on every call.
        ReferenceConfigCache referenceConfigCache = ReferenceConfigCache.getCache();
        return referenceConfigCache.get(referenceConfig);
    }

    /**
     * 根据服务类型创建dubbo代理接口实例
     *
     * @param referenceConfig ReferenceConfig
     * @param clazz           接口类型
     * @param group           group
     * @param <T>             T
     * @return 返回代理
     */
    public <T> T getProxy(ReferenceConfig<T> referenceConfig, Class<T> clazz, String group) {

        if (org.springframework.util.CollectionUtils.isEmpty(applicationConfigMap)
                || org.springframework.util.CollectionUtils.isEmpty(registryConfigMap)) {
            throw new RuntimeException("Not dubbo application");
        }

        ApplicationConfig applicationConfig = applicationConfigMap.get(applicationConfigMap.keySet().toArray()[0]);

        // The caller's ReferenceConfig is changed in place: application, registries and interface
        // are overwritten, while other settings it already holds are kept.
        referenceConfig.setApplication(applicationConfig);
        referenceConfig.setRegistries(new ArrayList<>(registryConfigMap.values()));
        if (StringUtils.isNotEmpty(group)) {
            referenceConfig.setGroup(group);
        }
        referenceConfig.setInterface(clazz);
        ReferenceConfigCache referenceConfigCache = ReferenceConfigCache.getCache();
        return referenceConfigCache.get(referenceConfig);
    }

}
