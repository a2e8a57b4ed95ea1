/*
 * File-private string constants that name a config hash key, a log tag and the authorization
 * header.
 */
package com.brilabex.lib.auth

private const val CONFIG_HASH_KEY = "config_hash"
private const val LOG_TAG = "AuthLib"
private const val HEADER_AUTHORIZATION = "Authorization"
