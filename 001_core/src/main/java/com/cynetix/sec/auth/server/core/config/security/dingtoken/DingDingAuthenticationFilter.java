package com.cynetix.sec.auth.server.core.config.security.dingtoken;

import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

public class DingDingAuthenticationFilter extends AbstractAuthenticationProcessingFilter {
    private static final String PARAM_NAME_TOKEN = "dingDingCode";

    public DingDingAuthenticationFilter(AuthoriseConfigProperty authoriseConfigProperty) {
        super(new AntPathRequestMatcher(authoriseConfigProperty.getDingdingLoginUrl(), null));
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
        //判断是否已经登陆
        Authentication existAuthentication = SecurityContextHolder.getContext().getAuthentication();
        if (existAuthentication != null) {
            return existAuthentication;
        }

        String code = obtainToken(request);
        code = StringUtils.trimToEmpty(code);
        DingdingAuthenticationToken authRequest = new DingdingAuthenticationToken(code);
        // Allow subclasses to set the "details" property
        setDetails(request, authRequest);
        return getAuthenticationManager().authenticate(authRequest);
    }

    /**
     * Enables subclasses to override the composition of the code, such as by including additional values
     * and a separator.
     *
     * @param request so that request attributes can be retrieved
     * @return the code that will be presented in the <code>Authentication</code> request object to the
     * <code>AuthenticationManager</code>
     */
    protected String obtainToken(HttpServletRequest request) {
        return request.getParameter(DingDingAuthenticationFilter.PARAM_NAME_TOKEN);
    }

    /**
     * Provided so that subclasses may configure what is put into the authentication
     * request's details property.
     *
     * @param request     that an authentication request is being created for
     * @param authRequest the authentication request object that should have its details
     *                    set
     */
    protected void setDetails(HttpServletRequest request, DingdingAuthenticationToken authRequest) {
        authRequest.setDetails(authenticationDetailsSource.buildDetails(request));
    }
}
