/*
 * Job as the API answers it, with Swagger descriptions for the generated docs.
 */
package com.cynetix.sec.middle.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "职位DTO")
@Data
public class JobDTO {

  @ApiModelProperty("职位ID")
  private Integer id;

  @ApiModelProperty("职位名称")
  private String title;
}
