package com.alravo.ellipticalworkout.editors;

import java.io.File;

/**
 * The library's picker of Files; everything is inherited.
 */
public class CustomFilePickerActivity extends com.nononsenseapps.filepicker.FilePickerActivity
{
}
