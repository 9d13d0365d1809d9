/*
 * Nests one empty class and several empty interfaces, two of them inside Order; none declares any
 * member.
 */
package com.zalsalix.ljl.common;

public class LocalConstants {
    public static class Location {
    }

    public interface Bus{}

    public interface UploadImage{}

    public interface timeFormat{}

    public interface SP{}

    public interface ViewModel{}

    public interface Order {

        interface Type{
        }

        interface Identity{
        }
    }


}
