/*
 * HR code as the API answers it, with Swagger descriptions for the generated docs.
 */
package com.cynetix.sec.middle.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "HR系统码表DTO")
@Data
public class HrCodeDTO {

  @ApiModelProperty("码值ID")
  private Integer id;

  @ApiModelProperty("码值名称")
  private String title;
}
