package com.cynetix.sec.forum.service;

public interface UserAddService {
    /**
     * Returns nothing, so callers receive no result or generated identifier back.
     */
    void add(Integer userId,String name);
}
