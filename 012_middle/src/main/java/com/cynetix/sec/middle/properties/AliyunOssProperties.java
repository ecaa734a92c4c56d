/*
 * Spring Boot binds the aliyun.oss.* settings onto these fields, and as a component the bean can
 * be injected into other beans.
 */
package com.cynetix.sec.middle.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 阿里云OSS配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "aliyun.oss")
public class AliyunOssProperties {
    private String endpoint;
    private String accessKeyId;
    private String secretAccessKey;
    private String bucketName;
    /**
     * 未指定目录时的上传目录
     */
    private String defaultDir;
}
