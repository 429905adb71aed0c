package com.telreno.jdoline.model.bean;

/**
 * The answer to a login: the token that later requests carry.
 */
public class LoginBean {

    /**
     * The token is the only thing the login answer carries; later requests need it.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
