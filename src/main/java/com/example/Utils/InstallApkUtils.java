package com.example.Utils;

/**
 * This class declares no fields or methods.
 */
public class InstallApkUtils {
}
