/*
 * Starts the demo provider and calls HelloService version 1.0.0 through the registry. It expects
 * the form [dubbo-demo-provider] Hello dubbo at yyyy-MM-dd HH:mm:ss.
 */
package com.cynetix.sec.dubbodemo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynetix.sec.dubboapi.HelloService;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ProviderApplication.class)
class ProviderApplicationTest {

    @Autowired
    private RegistryConfig registryConfig;

    @Test
    void helloServiceVersion100AnswersThroughTheRegistry() {
        ReferenceConfig<HelloService> reference = new ReferenceConfig<>();
        reference.setInterface(HelloService.class);
        reference.setVersion("1.0.0");
        reference.setRegistry(registryConfig);
        // Scope remote makes Dubbo skip the in-process provider, so the call goes through the
        // registry.
        reference.setScope("remote");
        String answer = reference.get().say("dubbo");
        assertTrue(answer.matches("\\[dubbo-demo-provider] Hello dubbo at \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"), answer);
    }
}
