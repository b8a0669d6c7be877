package com.seltetix.saiche.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求参数类
 * 
 * 
 */
public class TaskParams {
	private String TAG = "TaskParams";
	
	private List<Param> params = new ArrayList<Param>();

	public TaskParams() {
	}

	/**
	 * 判断请求参数表中是否包含paramKey参数
	 * @param paramKey
	 * @return
	 */
	public boolean containParam(String paramKey) {
		// The probe's value is irrelevant because Param equality compares only the key.
		Param param = new Param(paramKey, null);
		return params.contains(param);
	}
	
	/**
	 * 向请求参数表中添加或替换参数
	 * 
	 * @param paramKey
	 * @param value
	 * @return List<Param>
	 */
	public List<Param> addParam(String paramKey, Object value) {
		Param param = new Param(paramKey, value);
		
		if (containParam(paramKey)) {
			// remove() matches by key alone, so it drops the old entry and the new one is
			// appended. A replaced key therefore moves to the end of the list order, and addParam
			// never leaves two entries with the same key.
			params.remove(param);
			params.add(param);
		} else {
			params.add(param);
		}
		
		return params;
	}
	
	/**
	 * 向请求参数表中添加或替换参数(是否支持加密)
	 *
	 * @param paramKey
	 * @param paramValue
	 * @param isEncry
	 * @return
	 */
	public List<Param> addParam(String paramKey, Object paramValue,Boolean isEncry) {
		Object encryValue = paramValue;
		// isEncry is a boxed Boolean, so passing null throws NullPointerException on unboxing.
		if(isEncry) {
			encryValue = EncryValue(paramValue);
		}
		Param param = new Param(paramKey, encryValue);
		if (containParam(paramKey)) {
			params.remove(param);
			params.add(param);
		} else {
			params.add(param);
		}
		return params;
	}

	/**
	 * 数据加密处理(当前原样返回)
	 * @param value
	 * @return
	 */
	public Object EncryValue(Object value) {
		return value;
	}
	
	/**
	 * 获得请求参数表
	 * @return
	 */
	public List<Param> getParamList() {
		// This returns the live list, so changes made by the caller also change this object.
		return params;
	}
	
	/**
	 * 根据paramKey获得该key对应的参数值
	 * @param paramKey
	 * @return Object
	 */
	private Object getParamValue(String paramKey) {
		// Returns null both when the key is absent and when its stored value is null.
		if (containParam(paramKey)) {
			for (Param param : params) {
				if (paramKey.equals(param.getParamKey())) {
					return param.getValue();
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据paramKey获得该key对应的int参数值(未包含此paramKey或无法转换时,返回0)
	 * @param paramKey
	 * @return int
	 */
	public int getIntParamValue(String paramKey) {
		int result = 0;
		try {
			// A missing key makes toString() throw on null, and a value like "12.5" fails Integer
			// parsing. Both are caught and give 0.
			result = Integer.valueOf(getParamValue(paramKey).toString());
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 根据paramKey获得该key对应的double参数值(未包含此paramKey或无法转换时,返回0.0)
	 * @param paramKey
	 * @return double
	 */
	public double getDoubleParamValue(String paramKey) {
		double result = 0.0;
		try {
			// A missing key or a non-numeric value such as "abc" is caught and gives 0.0. "12"
			// parses as 12.0.
			result = Double.valueOf(getParamValue(paramKey).toString());
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 根据paramKey获得该key对应的String类型参数值
	 * @param paramKey
	 * @return String
	 */
	public String getStringParamValue(String paramKey) {
		// Unlike the int and double getters, nothing is caught here, so a missing key or a null
		// value throws NullPointerException.
		return getParamValue(paramKey).toString();
	}
	
	/**
	 * 属性
	 */
	public class Param {
		private String paramKey;
		private Object value;

		public Param(String paramKey, Object value) {
			this.paramKey = paramKey;
			this.value = value;
		}

		/**
		 * 获得参数key
		 * 
		 * @return
		 */
		public String getParamKey() {
			return paramKey;
		}

		/**
		 * 获得属性值
		 * 
		 * @return
		 */
		public Object getValue() {
			return value;
		}

		@Override
		public String toString() {
			return "Param [paramKey=" + paramKey + ", value=" + value + "]";
		}

		/**
		 * 判断属性是否相同
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			Param other = (Param) obj;
			// Two Params are equal when their keys are equal. The value is never compared.
			if (paramKey == null) {
				if (other.paramKey != null) {
					return false;
				}
			} else if (!paramKey.equals(other.paramKey)) {
				return false;
			}
			return true;
		}

		/**
		 * 获得所属的请求参数对象
		 * 
		 * @return
		 */
		private TaskParams getOuterType() {
			return TaskParams.this;
		}
	}

	/**
	 * 判断参数表是否相同
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TaskParams other = (TaskParams) obj;
		if (params == null) {
			if (other.params != null) {
				return false;
			}
		} else if (!params.equals(other.params)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "TaskParams: " + params.toString();
	}
	
}
