package com.nordetor.ser.common.entities.session

/**
 * The user the session service gives back for this device after an anonymous login. Callers only
 * check that one came back; its details are not read yet.
 */
class DeviceUser
