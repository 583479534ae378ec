/*
 * Device platform kinds; the constants keep their lowercase names as written.
 */
package com.obdevik.promotion

enum class DeviceType {
    ios,
    android_os,
    roku_os,
    unknown
}
