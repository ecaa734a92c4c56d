/*
 * Carries one position record for API responses, with Swagger annotations describing each field
 * and Lombok @Data generating getters, setters, equals, hashCode and toString.
 */
package com.cynetix.sec.middle.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(description = "岗位DTO")
@Data
public class PositionDTO {

  @ApiModelProperty("岗位ID")
  private Integer postID;

  @ApiModelProperty("岗位名称")
  private String title;

  @ApiModelProperty("部门ID")
  private Integer orgID;

  /**
   * Links positions into a hierarchy by holding another position's ID.
   */
  @ApiModelProperty("父级岗位ID")
  private Integer parentID;

  @ApiModelProperty("录入时间")
  private Date createDate;

  @ApiModelProperty("排序序号")
  private Integer orderBy;

  @ApiModelProperty("说明")
  private String remark;

  @ApiModelProperty("失效状态")
  private Boolean disabled;

  @ApiModelProperty("失效时间")
  private Date disabledDate;
}
