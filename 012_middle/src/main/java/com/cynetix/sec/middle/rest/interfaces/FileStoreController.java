/*
 * Declares the file upload contract: two POST operations that each take a multipart file and a
 * first-level directory name and may throw IOException. One answers with a SimpleDTO; the other
 * answers with a raw HashMap.
 */
package com.cynetix.sec.middle.rest.interfaces;

import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.HashMap;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 文件上传
 * </p>
 *
 */
@Api(tags = "FileStoreController", description = "文件上传")
public interface FileStoreController {

    String PATH_ROOT = "/filestore";

    String PATH_UPLOAD = "upload";

    /**
     * Sub-path of upload for the rich-text editor variant, whose reply is a plain HashMap rather
     * than a SimpleDTO.
     */
    String PATH_UPLOAD_UEDITOR = "upload/ueditor";

    /**
     * 文件上传
     * @param file
     * @param firstDir
     * @return
     */
    @ApiOperation(value = "文件上传", httpMethod = "POST")
    SimpleDTO upload(@ApiParam(value = "文件") MultipartFile file,
                    @ApiParam(value = "一级目录") String firstDir) throws IOException;

    /**
     * 文件上传
     * @param file
     * @param firstDir
     * @return
     */
    @ApiOperation(value = "文件上传", httpMethod = "POST")
    HashMap uploadUeditor(@ApiParam(value = "文件") MultipartFile file,
                     @ApiParam(value = "一级目录") String firstDir) throws IOException;

}
