/*
 * Catches any exception that escapes a Spring MVC controller, logs a fixed message, and answers
 * with HTTP 500 and a SimpleDTO built from the exception, written as the response body.
 */
package com.cynetix.sec.common.exception;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

import com.cynetix.sec.model.dto.SimpleDTO;

@ControllerAdvice
public class GlobalExceptionHandler {
  Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * Exception.class matches every exception, so this handler applies whenever no handler for a
   * more specific type is found.
   */
  @ExceptionHandler(Exception.class)
  @ResponseBody
  @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
  public SimpleDTO handlerException(HttpServletRequest request, HttpServletResponse response, Exception ex){
    logger.info("do handlerException");
    return new SimpleDTO(ex);
  }
  

}
