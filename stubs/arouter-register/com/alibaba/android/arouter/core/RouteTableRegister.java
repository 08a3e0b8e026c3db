/*
 * Stand-in for arouter-register, ARouter's Gradle plugin (no Maven registry serves it, and this
 * Maven build has no Gradle): at build time the plugin finds the route tables that
 * arouter-compiler generated (com.alibaba.android.arouter.routes.ARouter$$Root$$..., $$Providers$$,
 * $$Interceptors$$, the app's and arouter-api's own) and registers them, because the JVM host
 * has no dex files for ARouter.init to scan. This does the same from the class path at start:
 * call registerRouteTables() before ARouter.init().
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class RouteTableRegister {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    private RouteTableRegister() {
    }

    public static synchronized void registerRouteTables() {
        try {
            for (String className : tableClasses()) {
                Object table = Class.forName(className).getConstructor().newInstance();
                if (table instanceof IRouteRoot) {
                    ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
                } else if (table instanceof IInterceptorGroup) {
                    ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
                } else if (table instanceof IProviderGroup) {
                    ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }

    /** The generated tables (roots, providers, interceptors) on the class path; groups load lazily. */
    private static TreeSet<String> tableClasses() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> places = RouteTableRegister.class.getClassLoader().getResources(ROUTES);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            if ("file".equals(place.getProtocol())) {
                String[] files = new File(URLDecoder.decode(place.getPath(), "UTF-8")).list();
                if (files != null) {
                    for (String file : files) {
                        add(names, file);
                    }
                }
            } else if ("jar".equals(place.getProtocol())) {
                JarFile jar = ((JarURLConnection) place.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(ROUTES + "/") && entry.indexOf('/', ROUTES.length() + 1) < 0) {
                        add(names, entry.substring(ROUTES.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void add(TreeSet<String> names, String file) {
        if (file.endsWith(".class") && !file.contains("$$Group$$")) {
            names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
