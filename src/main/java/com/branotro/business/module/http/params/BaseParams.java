/*
 * Common supertype for request parameter objects; it adds no fields and only makes them
 * Serializable.
 */
package com.branotro.business.module.http.params;

import java.io.Serializable;

public class BaseParams implements Serializable {
}
