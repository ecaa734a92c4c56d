/*
 * Converts exceptions that escape Spring MVC controllers into SimpleDTO response bodies, always
 * with HTTP status 200, so failures are reported through the body's code and message rather than
 * the status. Each handler first logs through commonDeal and then builds the DTO. Validation and
 * missing-parameter errors use CodeEnum.PARAMS_ERROR with a message built from the errors,
 * ServiceException keeps its own code enum, and anything else goes to the Exception catch-all.
 * Spring picks the most specific matching handler, so the catch-all only sees what the others
 * don't.
 */
package com.cynetix.sec.exception;

import com.cynetix.sec.constant.CodeEnum;
import com.cynetix.sec.model.dto.SimpleDTO;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 全局异常处理，返回常量提示信息
 *
 */
@ControllerAdvice
public class GlobalExceptionHandler {
    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * ServiceException and its subclasses are logged by message only, without a stack trace; every
     * other exception is logged with its full stack trace.
     */
    private void commonDeal(Exception ex) {
        if (ServiceException.class.isAssignableFrom(ex.getClass())) {
            logger.error(ex.getMessage());
        } else {
            logger.error("", ex);
        }
    }

    /**
     * 转换异常信息
     * @param e 异常
     * @return 提示信息
     */
    @ExceptionHandler(BindException.class)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public SimpleDTO handle(BindException e) {
        commonDeal(e);
        BindingResult bindingResult = e.getBindingResult();
        StringBuilder message = new StringBuilder("参数错误：");
        // Only field errors are read, so object-level errors add nothing; with no field errors the
        // message is just the prefix. For example, field "name" with message "不能为空" appends
        // "name字段不能为空;".
        for (FieldError fieldError : bindingResult.getFieldErrors()) {
            message.append(fieldError.getField() + "字段");
            message.append(fieldError.getDefaultMessage()+";") ;
        }
        SimpleDTO simpleDTO = new SimpleDTO<>(CodeEnum.PARAMS_ERROR);
        simpleDTO.setMessage(message.toString());
        return simpleDTO;
    }

    /**
     * 转换异常信息
     * @param e 异常
     * @return 提示信息
     */
    @ExceptionHandler(ConstraintViolationException.class)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public SimpleDTO handle(ConstraintViolationException e) {
        commonDeal(e);
        Set<ConstraintViolation<?>> constraintViolationSet = e.getConstraintViolations();
        StringBuilder message = new StringBuilder("参数错误：");
        // Only each violation's message is appended, without its property path, and the Set gives
        // no fixed order, so the order of messages can vary.
        for (ConstraintViolation fieldError : constraintViolationSet) {
            message.append(fieldError.getMessage()+";");
        }
        SimpleDTO simpleDTO = new SimpleDTO<>(CodeEnum.PARAMS_ERROR);
        simpleDTO.setMessage(message.toString());
        return simpleDTO;
    }

    @ExceptionHandler(MissingServletRequestParameterException.class)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public SimpleDTO handle(MissingServletRequestParameterException e) {
        commonDeal(e);
        SimpleDTO simpleDTO = new SimpleDTO<>(CodeEnum.PARAMS_ERROR);
        // The message is the exception's own text rather than a built list.
        simpleDTO.setMessage(e.getMessage());
        return simpleDTO;
    }


    @ExceptionHandler(ServiceException.class)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public SimpleDTO handler(ServiceException ex) {
        commonDeal(ex);
        // The code comes from the exception, so ServiceException(ICodeEnum) yields both the code
        // and the message of that enum.
        SimpleDTO simpleDTO = new SimpleDTO<>(ex.getCodeEnum());
        simpleDTO.setMessage(ex.getMessage());
        return simpleDTO;
    }

    /**
     * Catch-all for exceptions no more specific handler matches.
     */
    @ExceptionHandler({Exception.class})
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public SimpleDTO defaultExceptionHandler(Exception ex) {
        commonDeal(ex);
        return new SimpleDTO<>(ex);
    }
}
