/*
 * Returns all job rows over REST. JobService runs an unfiltered select ordered by ID, and
 * SimpleConverter turns each JobDO into a JobDTO before the list is wrapped in SimpleDTO.
 */
package com.cynetix.sec.middle.rest.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.cynetix.sec.middle.model.domain.JobDO;
import com.cynetix.sec.middle.model.dto.JobDTO;
import com.cynetix.sec.middle.rest.interfaces.JobController;
import com.cynetix.sec.middle.service.JobService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.SimpleConverter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(JobController.PATH_ROOT)
public class JobControllerImpl implements JobController {

    @Autowired
    private JobService jobService;

    @GetMapping(JobController.PATH_LIST)
    @Override
    public SimpleDTO<List<JobDTO>> list() {
        // The wrapper carries only an ascending sort on the ID column and no filter, so every row
        // of the table is loaded in one query.
        EntityWrapper<JobDO> entityWrapper = new EntityWrapper<>();
        entityWrapper.orderBy("ID");

        List<JobDO> doList = jobService.selectList(entityWrapper);
        List<JobDTO> dtoList = SimpleConverter.convert(doList, JobDTO.class);
        return new SimpleDTO<>(dtoList);
    }
}
