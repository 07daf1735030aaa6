/*
 * Stand-in for Firebase Remote Config (not served by the registry): only the members this app calls.
 * fetchAndActivate() activates the values of the config file stubs/resources/remote_config.properties
 * (read from the class path); getters answer the activated value, else the default, else false / 0.
 */
package com.google.firebase.ktx

object Firebase
