/*
 * Empty base class whose subclasses inherit Serializable, so their instances can go through Java
 * serialization.
 */
package com.branotro.business.ui.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
