/*
 * Stores uploaded bytes or streams in an Aliyun OSS bucket and returns an HTTP URL for each
 * object. The byte-array method wraps its input in a stream and delegates to the stream method,
 * which builds a unique key, writes the object, then reads the bucket's external endpoint.
 */
package com.cynetix.sec.middle.service.provider;

import com.aliyun.oss.OSS;
import com.cynetix.sec.middle.api.service.OssService;
import com.cynetix.sec.middle.properties.AliyunOssProperties;
import com.cynetix.sec.utils.PathUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.dubbo.config.annotation.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Exported as a Dubbo service in the alioss group, so consumers must request that group.
 */
@Service(group = "alioss")
public class OssServiceImpl implements OssService {
    private static final Logger log = LoggerFactory.getLogger(OssServiceImpl.class);

    @Autowired
    private OSS ossClient;

    @Autowired
    private AliyunOssProperties aliyunOssProperties;

    @Override
    public String upload(byte[] buffer) {
        log.info("length={}",buffer.length);
        return upload(new ByteArrayInputStream(buffer));
    }

    /**
     * 存入OSS默认目录，返回文件地址
     */
    @Override
    public String upload(InputStream fileInputStream) {
        String bucketName = aliyunOssProperties.getBucketName();
        // Key nests a dashless 32-character random UUID under a per-day yyyyMMdd folder inside the
        // configured default directory, avoiding collisions.
        String fileName = PathUtils.filePathCombine(aliyunOssProperties.getDefaultDir(),
                new SimpleDateFormat("yyyyMMdd").format(new Date()), UUID.randomUUID().toString().replaceAll("-", ""));
        ossClient.putObject(bucketName, fileName, fileInputStream);
        // Fetched on every upload, adding a second OSS call per file.
        String extranetEndpoint = ossClient.getBucketInfo(bucketName).getBucket().getExtranetEndpoint();
        return PathUtils.filePathCombine("http://" + bucketName + '.' + extranetEndpoint, fileName);
    }
}
