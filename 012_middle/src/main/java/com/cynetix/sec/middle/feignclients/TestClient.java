/*
 * Feign client that sends a GET to one fixed path on a fixed host and returns the response body as
 * text.
 */
package com.cynetix.sec.middle.feignclients;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(value = "test", url = "https://blog.csdn.net")
public interface TestClient {
	@GetMapping("/sample_blogger/article/details/80068575")
	public String test();
}
