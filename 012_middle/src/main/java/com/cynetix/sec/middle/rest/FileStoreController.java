/*
 * Declares, with Swagger annotations, a POST operation that accepts an uploaded multipart file
 * plus a first-level directory name and returns a SimpleDTO.
 */
package com.cynetix.sec.middle.rest;

import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传
 *
 */
@Api(tags = "file-store-controller", description = "文件上传")
public interface FileStoreController {

    String API = "/file-store";
    String UPLOAD = "upload";

    /**
     * Implementations may throw IOException while reading the uploaded file, so callers must
     * handle it.
     */
    @ApiOperation(value = "文件上传", httpMethod = "POST")
    SimpleDTO upload(@ApiParam(value = "文件") MultipartFile file, @ApiParam(value = "一级目录") String dir) throws IOException;




}
