/*
 * Registers two beans: an Aliyun OSS client built from the endpoint and key pair in
 * AliyunOssProperties, and the servlet multipart limits applied to uploads.
 */
package com.cynetix.sec.middle.config;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClient;
import com.cynetix.sec.middle.properties.AliyunOssProperties;

import javax.servlet.MultipartConfigElement;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.MultipartConfigFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.util.unit.DataSize;
import org.springframework.util.unit.DataUnit;

@Component
public class BeanConfig
{
	/**
	 * Falls back to 500 when upload.max-file-size-mb is not set.
	 */
	@Value("${upload.max-file-size-mb:500}")
	private Long maxFileSizeMB;
	@Autowired
	private AliyunOssProperties aliyunOssProperties;

	@Bean
	public OSS ossClient()
	{
		return new OSSClient(aliyunOssProperties.getEndpoint(), aliyunOssProperties.getAccessKeyId(),
				aliyunOssProperties.getSecretAccessKey());
	}

	/*
	 * 配置文件上传设置
	 */
	@Bean
	public MultipartConfigElement multipartConfigElement()
	{
		MultipartConfigFactory factory = new MultipartConfigFactory();
		// For example, 500 becomes 500 MB. Because this same size also caps the whole request, the
		// files in one multipart request can together total no more than a single file's limit.
		DataSize maxDataSize = DataSize.of(maxFileSizeMB, DataUnit.MEGABYTES);
		// 单个数据大小
		factory.setMaxFileSize(maxDataSize);
		// 总上传数据大小
		factory.setMaxRequestSize(maxDataSize);
		return factory.createMultipartConfig();
	}

}
