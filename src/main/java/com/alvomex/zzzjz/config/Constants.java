package com.alvomex.zzzjz.config;

/**
 * The ID-photo spec in use: its name and its size in pixels. A one-inch photo until another is chosen.
 */
public class Constants {
    public static String Select_Size_Name = "一寸";
    public static int Select_Size_width = 295;
    public static int Select_Size_height = 413;
}
