/*
 * Builds Dubbo client proxies at runtime for an interface and optional group, using the
 * ApplicationConfig and RegistryConfig beans Spring injects into the two maps, and obtains each
 * proxy through the shared ReferenceConfigCache.
 */
package com.cynetix.sec.common.utils;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.utils.ReferenceConfigCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class DubboDynamicUtils {

    @Autowired
    private Map<String, ApplicationConfig> applicationConfigMap;

    @Autowired
    private Map<String, RegistryConfig> registryConfigMap;

    public <T> T getProxy(Class<T> clazz) {
        return this.getProxy(clazz, null);
    }

    public <T> T getProxy(Class<T> clazz, String group) {
        // An empty map means there are no Dubbo configuration beans to build a reference from.
        if (CollectionUtils.isEmpty(this.applicationConfigMap) || CollectionUtils.isEmpty(this.registryConfigMap)) {
            throw new RuntimeException("Not dubbo application");
        }

        // Takes the first key in the map's iteration order, so when there are several application
        // configs, which one is used depends on that order.
        ApplicationConfig applicationConfig = this.applicationConfigMap.get(applicationConfigMap.keySet().toArray()[0]);
        ReferenceConfig<T> referenceConfig = new ReferenceConfig();
        referenceConfig.setApplication(applicationConfig);
        referenceConfig.setRegistries(new ArrayList<RegistryConfig>(this.registryConfigMap.values()));
        // A null or empty group leaves the reference without a group.
        if (StringUtils.isNotEmpty(group)) {
            referenceConfig.setGroup(group);
        }
        referenceConfig.setInterface(clazz);

        // The cache hands back the proxy already built for the same interface, group and version
        // instead of creating another.
        ReferenceConfigCache referenceConfigCache = ReferenceConfigCache.getCache();
        return referenceConfigCache.get(referenceConfig);
    }
}
