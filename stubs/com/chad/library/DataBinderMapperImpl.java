/*
 * Stand-in for the quick adapter library's data binding mapper: it binds no layouts.
 */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
