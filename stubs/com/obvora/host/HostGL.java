package com.obvora.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 driver, for running the game off the device (the
 * README's start and the tests): every GL10 call is counted by name and answers with its type's
 * default, and glGenTextures hands out new texture names. Nothing is drawn.
 */
public class HostGL implements InvocationHandler {

	public final Map<String, Integer> calls = new HashMap<String, Integer>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);
	private int nextTexture = 1;

	public int count(String name) {
		Integer n = calls.get(name);
		return n == null ? 0 : n;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("equals")) return proxy == args[0];
		if (name.equals("hashCode")) return System.identityHashCode(proxy);
		if (name.equals("toString")) return "HostGL";
		calls.put(name, count(name) + 1);

		if (name.equals("glGenTextures")) {
			for (int i = 0; i < (Integer) args[0]; i++) {
				if (args[1] instanceof int[]) ((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
				else ((IntBuffer) args[1]).put(nextTexture++);
			}
		}

		Class<?> type = method.getReturnType();
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		return null;
	}
}
