/*
 * Stores uploaded multipart files in an Aliyun OSS bucket and returns their public URL. upload
 * builds the object key, writes the file stream, and then asks OSS for the bucket's extranet
 * endpoint to form the URL. uploadUeditor runs upload and repackages that URL, with facts about
 * the file, into a flat map.
 */
package com.cynetix.sec.middle.rest.impl;

import com.aliyun.oss.OSS;
import com.cynetix.sec.middle.properties.AliyunOssProperties;
import com.cynetix.sec.middle.rest.interfaces.FileStoreController;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.PathUtils;
import com.cynetix.sec.utils.StringUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(FileStoreController.PATH_ROOT)
public class FileStoreControllerImp implements FileStoreController {

  /**
   * Names each day's folder with year, month and day as eight digits and no separators.
   */
  private static final DateTimeFormatter DATE_FORMAT_YYYYMMDD = DateTimeFormatter.ofPattern("yyyyMMdd");

  @Autowired
  private OSS ossClient;

  @Autowired
  private AliyunOssProperties aliyunOssProperties;

  @PostMapping(value = FileStoreController.PATH_UPLOAD, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
  @Override
  public SimpleDTO upload(MultipartFile file,
          @RequestParam(name = "dir", defaultValue = "") String ossDir) throws IOException {

    String bucketName = aliyunOssProperties.getBucketName();
    // When the client omits dir it arrives as an empty string, and StringUtils.defaultValue
    // chooses between it and the configured default directory.
    ossDir = StringUtils.defaultValue(ossDir, aliyunOssProperties.getDefaultDir());
    // The key is the directory, today's date folder, then a 32-character hex UUID plus the
    // original file's extension, so two uploads with the same file name get distinct keys.
    String fileName = PathUtils.filePathCombine(ossDir,
            DATE_FORMAT_YYYYMMDD.format(LocalDate.now()),
            UUID.randomUUID().toString().replaceAll("-", "") + PathUtils.getFileExt(file.getOriginalFilename()));

    ossClient.putObject(bucketName, fileName, file.getInputStream());

    // The endpoint is fetched after the write on every call. The URL uses plain http with the
    // bucket name as a subdomain of that endpoint and the object key as its path.
    String extranetEndpoint = ossClient.getBucketInfo(bucketName).getBucket().getExtranetEndpoint();
    Object ossPath = PathUtils.filePathCombine("http://" + bucketName + '.' + extranetEndpoint, fileName);

    return new SimpleDTO<>(ossPath);
  }

  @PostMapping(value = FileStoreController.PATH_UPLOAD_UEDITOR, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
  @Override
  public HashMap uploadUeditor(MultipartFile file, @RequestParam(name = "dir", defaultValue = "") String ossDir) throws IOException {

    // Any IOException or OSS failure in upload propagates, so the map below, with state SUCCESS,
    // is only built after the object is written. The cast relies on upload's data being the URL
    // string.
    SimpleDTO simpleDTO = this.upload(file, ossDir);
    String ossUrl = (String) simpleDTO.getData();

    HashMap response = new HashMap();
    response.put("original", file.getOriginalFilename());
    response.put("size", file.getSize());
    response.put("state", "SUCCESS");
    response.put("title", file.getOriginalFilename());
    response.put("type", PathUtils.getFileExt(file.getOriginalFilename()));
    response.put("url", ossUrl);

    return response;
  }
}
