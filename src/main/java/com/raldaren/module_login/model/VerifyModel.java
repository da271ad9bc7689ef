package com.raldaren.module_login.model;

/**
 * Reply of the login check; nothing reads its content.
 */
public class VerifyModel {
}
