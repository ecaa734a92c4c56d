/*
 * Mapper for the md_Employee table that adds one hand-written query returning an employee's full
 * profile. The profile holds the employee's own columns aliased to EmployeeFullDTO property names,
 * the organization title, the superior's alias name, and readable titles for each coded field
 * looked up in md_Codes.
 */
package com.cynetix.sec.middle.dao;

import com.cynetix.sec.middle.model.domain.EmployeeDO;
import com.cynetix.sec.middle.model.dto.EmployeeFullDTO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface EmployeeDAO extends BaseMapperExt<EmployeeDO>
{
	/**
	 * The organization join is inner, so an employee whose OrgID has no md_Organization row yields
	 * no result. The superior join and every code join are LEFT JOINs, so a missing parent or code
	 * only leaves that text column null. md_Codes is joined once per coded column under its own
	 * alias; for example, emp.Gender joins gender_code, whose Title is returned as genderText.
	 * SquirrelIDLevel and IDNo are selected without an alias.
	 */
	@Select("SELECT " + "emp.EmpID empId,emp.EmpNo empNo,emp.AliasName aliasName,emp.RealName realName\n"
			+ "\t,emp.OrgID orgID,emp.PostID postID,emp.EmpKind empKind,emp.ParentID parentID\t\n"
			+ "\t,emp.positionGrade positionGrade,emp.positionName positionName,emp.BirthDate birthDate\n"
			+ "\t,emp.Gender gender,emp.MobileNo mobile,emp.CreateDate createDate,emp.Disabled disabled\n"
			+ "\t,emp.DisabledDate disabledDate\n" + "\t,org.OrgTitle orgTitle,par_emp.AliasName parentAliasName\n"
			+ "\t,emp.SquirrelIDLevel,squ_lvl_code.Title squirrelIDLevelText\n"
			+ "\t,emp.IDType idType,id_type_code.Title idTypeText,emp.IDNo\n"
			+ "\t,gender_code.Title genderText\n" + "\t,emp.Party party,party_code.Title partyText\n"
			+ "\t,emp.Nation nation,nation_code.Title nationText\n"
			+ "\t,emp.MaritalStatus maritalStatus,mar_code.Title maritalStatusText\n"
			+ "\t,emp.EmContact emContact,emp.EmContactTel emContactTel\n"
			+ "\t,emp.HighDegree highDegree,deg_code.Title highDegreeText\n"
			+ "\t,emp.HighEdu highEdu,edu_code.Title highEduText" + "\n"
			+ "FROM md_Employee emp\n" + "JOIN md_Organization org ON emp.OrgID=org.OrgID\n"
			+ "LEFT JOIN md_Employee par_emp ON emp.ParentID=par_emp.EmpID\n"
			+ "LEFT JOIN md_Codes squ_lvl_code ON emp.SquirrelIDLevel=squ_lvl_code.ID\n"
			+ "LEFT JOIN md_Codes id_type_code ON emp.IDType=id_type_code.ID\n"
			+ "LEFT JOIN md_Codes gender_code ON emp.Gender=gender_code.ID\n"
			+ "LEFT JOIN md_Codes party_code ON emp.Party=party_code.ID\n"
			+ "LEFT JOIN md_Codes nation_code ON emp.Nation=nation_code.ID\n"
			+ "LEFT JOIN md_Codes mar_code ON emp.MaritalStatus=mar_code.ID\n"
			+ "LEFT JOIN md_Codes deg_code ON emp.HighDegree=deg_code.ID\n"
			+ "LEFT JOIN md_Codes edu_code ON emp.HighEdu=edu_code.ID" + "\n" + "WHERE emp.EmpID=#{empId}")
	EmployeeFullDTO detail(@Param("empId") Integer empId);
}
