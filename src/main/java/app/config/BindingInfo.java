package app.config;

import androidx.databinding.BindingBuildInfo;

/**
 * 数据绑定的构建信息类
 * */
@BindingBuildInfo
public class BindingInfo {
}
