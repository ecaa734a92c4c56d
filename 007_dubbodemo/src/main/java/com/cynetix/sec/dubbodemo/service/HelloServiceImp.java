/*
 * Exposes HelloService as a Dubbo service, version 1.0.0, that answers each call with a greeting
 * stamped with the configured application name.
 */
package com.cynetix.sec.dubbodemo.service;

import com.cynetix.sec.dubboapi.HelloService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.dubbo.config.annotation.Service;
import org.springframework.beans.factory.annotation.Value;

@Service(version = "1.0.0")
public class HelloServiceImp implements HelloService {
    @Value(value = "${dubbo.application.name}")
    private String applicationName;
    @Override
    public String say(String msg) {
        // A fresh SimpleDateFormat on each call avoids sharing that thread-unsafe class.
        return "["+applicationName+"] Hello "+msg+" at "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
