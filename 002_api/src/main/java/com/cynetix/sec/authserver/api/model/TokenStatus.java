/*
 * Token verification answer: validity flags a valid token and statusDesc explains it, for example
 * Not Found for an unknown token.
 */
package com.cynetix.sec.authserver.api.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * token校验结果
 */
@Data
public class TokenStatus implements Serializable {
    private String token;
    private Boolean validity;
    private String statusDesc;
    private List<String> authoritieItems;
}
