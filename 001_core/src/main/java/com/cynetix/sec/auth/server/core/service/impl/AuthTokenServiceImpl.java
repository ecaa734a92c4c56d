/*
 * Reads and writes token rows in token_info through JdbcTemplate and keeps LocalCacheToken in
 * step. Both write methods also set the token's status in the in-memory map, while verifyToken
 * consults only that map. Lookups by token, or by username and provider, cap the query at one row
 * with LIMIT 0,1 and reduce the list through firstOrDefault.
 */
package com.cynetix.sec.auth.server.core.service.impl;

import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.model.TokenStatus;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.utils.CollectionUtils;

import org.apache.dubbo.config.annotation.Service;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

@Service
public class AuthTokenServiceImpl implements AuthTokenService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public TokenDO getTokenInfo(String token) {
        final String sql = "SELECT * FROM token_info WHERE token = ? LIMIT 0,1";
        Object[] params = new Object[]{token};
        return CollectionUtils.firstOrDefault(jdbcTemplate.query(sql, params,
                new BeanPropertyRowMapper<>(TokenDO.class)));
    }

    /**
     * Rows that another process adds to token_info are seen here only after the cache is cleared,
     * because the map is loaded once and then only updated by this process.
     */
    @Override
    public TokenStatus verifyToken(String token) {
        //从本地缓存加载
        return LocalCacheToken.findToken(token);
    }

    @Override
    public TokenDO findFirstByUsername(String username,String provider) {
        final String sql = "SELECT * FROM token_info WHERE username = ? AND provider = ? LIMIT 0,1";
        Object[] params = new Object[]{username, provider};
        return CollectionUtils.firstOrDefault(jdbcTemplate.query(sql, params,
                new BeanPropertyRowMapper<TokenDO>(TokenDO.class)));
    }

    @Override
    public void saveToken(TokenDO tokenDO) {
        // The row gets status 1 and NOW() for both timestamps, while the cache receives
        // TokenDO.STATUS_VALID. The two agree only when that constant is 1.
        final String sql = "INSERT INTO token_info(token,username,provider,create_datetime,last_use_datetime,status)\n" +
                "VALUES(?,?,?,NOW(),NOW(),1)";
        jdbcTemplate.update(sql, new Object[]{tokenDO.getToken(), tokenDO.getUsername(), tokenDO.getProvider()});
        // The cache is touched only after the insert returns, so a failed insert leaves the map
        // unchanged.
        LocalCacheToken.updateToken(tokenDO.getToken(), TokenDO.STATUS_VALID);
    }

    @Override
    public void updateTokenStatus(String token, Integer status) {
        final String sql = "UPDATE token_info SET status=? WHERE token=?";
        jdbcTemplate.update(sql, new Object[]{status, token});

        // The map is updated even when the UPDATE matched no row, so an unknown token gains a
        // cache entry with this status.
        LocalCacheToken.updateToken(token, status);
    }

}
