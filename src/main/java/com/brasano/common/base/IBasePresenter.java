/*
 * Marker interface for presenters that declares no methods.
 */
package com.brasano.common.base;

public interface IBasePresenter {
}
