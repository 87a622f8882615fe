package com.alravo.ellipticalworkout.editors;

import java.io.File;

/**
 * Sets the generic type to File; everything else is inherited.
 */
public class CustomFilePickerActivity extends com.nononsenseapps.filepicker.FilePickerActivity
{
}
