/*
 * Appends extra DEX files to an existing ClassLoader at runtime by editing its private fields
 * through reflection, with a strategy chosen by API level. From API 14 up, the loader's pathList
 * object builds element objects from the files through its own factory method, and
 * expandArrayField appends them to its dexElements array; from API 19 up, the IOExceptions the
 * platform collected are also merged into the loader's dexElementsSuppressedExceptions. Below API
 * 14, LegacyInstaller extends the loader's path string and its parallel mPaths, mFiles, mZips and
 * mDexs arrays. install is the only public entry and, below API 19, retries with the other older
 * strategy before rethrowing.
 */
package com.brivivia.sdk.common.context;

import android.os.Build;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipFile;

/**
 * 多个dex文件的安装器。
 */
public final class MultiDexInstaller {
    /**
     * API 14 to 18: pathList offers makeDexElements(ArrayList, File) without an exception list.
     */
    private static final class Api14Installer {
        private static Object[] makeDexElements(Object pathList, ArrayList<File> files, File directory) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

            Method makeDexElementsMethod = findMethod(pathList, "makeDexElements", ArrayList.class, File.class);
            return (Object[]) makeDexElementsMethod.invoke(pathList, files, directory);
        }

        /**
         * Installs the provided extra DEX files into the provided class loader.
         */
        private static void install(ClassLoader loader, List<File> files, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

            // The field may be declared on a superclass of the loader's class; findField searches
            // upward.
            Field pathListField = findField(loader, "pathList");
            Object dexPathList = pathListField.get(loader);

            // The files are copied into an ArrayList because Method.invoke needs an argument of
            // the declared ArrayList type, and the caller's List may be another implementation.
            Object[] extraElements = makeDexElements(dexPathList, new ArrayList<File>(files), optimizedDirectory);

            // New elements go after the existing ones, so class lookup still searches the original
            // files first.
            expandArrayField(dexPathList, "dexElements", extraElements);
        }
    }

    private static class Api19Installer {
        /**
         * Logs each collected IOException, then stores them ahead of any the loader already holds:
         * 2 new plus 1 existing give an array of 3, with the new ones at 0 and 1. An empty list
         * changes nothing, and reflection errors here are printed, not thrown.
         */
        protected static void reportSuppressed(ClassLoader loader, ArrayList suppresseds) {
            if (suppresseds.size() > 0) {
                for (IOException e : (ArrayList<IOException>) suppresseds) {
                    Log.w("MultiDex", "Exception in makeDexElement", e);
                }

                Field suppressedExceptionsField;
                try {
                    suppressedExceptionsField = findField(loader, "dexElementsSuppressedExceptions");
                    IOException[] dexElementsSuppressedExceptions = (IOException[]) suppressedExceptionsField.get(loader);
                    IOException[] combined;
                    if (dexElementsSuppressedExceptions == null) {
                        combined = (IOException[]) suppresseds.toArray(new IOException[suppresseds.size()]);
                    } else {
                        combined = new IOException[suppresseds.size() + dexElementsSuppressedExceptions.length];
                        suppresseds.toArray(combined);
                        System.arraycopy(dexElementsSuppressedExceptions, 0, combined, suppresseds.size(), dexElementsSuppressedExceptions.length);
                    }

                    suppressedExceptionsField.set(loader, combined);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        private static Object[] makeDexElements(Object pathList, ArrayList<File> files, File directory, ArrayList<IOException> suppresseds) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

            // Three-parameter factory signature: (ArrayList, File, ArrayList).
            Method makeDexElementsMethod = findMethod(pathList, "makeDexElements", ArrayList.class, File.class, ArrayList.class);
            return (Object[]) makeDexElementsMethod.invoke(pathList, files, directory, suppresseds);
        }

        private static Object[] makeDexElementsWithLoader(Object pathList, ArrayList<File> files, File directory, ArrayList<IOException> suppresseds, ClassLoader loader) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

            // Four-parameter factory signature, which adds the ClassLoader.
            Method makeDexElementsMethod = findMethod(pathList, "makeDexElements", ArrayList.class, File.class, ArrayList.class, ClassLoader.class);
            return (Object[]) makeDexElementsMethod.invoke(pathList, files, directory, suppresseds, loader);
        }

        private static void install(ClassLoader loader, List<File> files, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

            Field pathListField = findField(loader, "pathList");
            Object dexPathList = pathListField.get(loader);

            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            // Any exception from the three-parameter path, including a missing method, switches to
            // the four-parameter path; if that also fails, its exception reaches install.
            try {
                Object[] extraElements = makeDexElements(dexPathList, new ArrayList<File>(files), optimizedDirectory, suppressedExceptions);
                expandArrayField(dexPathList, "dexElements", extraElements);
            } catch (Exception e) {
                e.printStackTrace();
                // 旧签名失败时改用带ClassLoader参数的版本
                Object[] extraElements = makeDexElementsWithLoader(dexPathList, new ArrayList<File>(files), optimizedDirectory, suppressedExceptions, loader);
                expandArrayField(dexPathList, "dexElements", extraElements);
            }

            // Runs after whichever factory succeeded and reports the exceptions that attempt
            // collected.
            reportSuppressed(loader, suppressedExceptions);
        }
    }

    /**
     * Inherits reportSuppressed; its own makeDexElements hides the parent's static method of the
     * same signature, so install2 calls the List-based version below.
     */
    private static final class Api23Installer extends Api19Installer {

        /**
         * Installs the provided extra DEX files into the provided class loader.
         */
        private static void install2(ClassLoader loader, List<File> files, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

            Field pathListField = findField(loader, "pathList");
            Object dexPathList = pathListField.get(loader);

            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            Object[] extraElements = makeDexElements(dexPathList, new ArrayList<File>(files), optimizedDirectory, suppressedExceptions);

            expandArrayField(dexPathList, "dexElements", extraElements);
            reportSuppressed(loader, suppressedExceptions);
        }

        private static Object[] makeDexElements(Object pathList, ArrayList<File> files, File directory, ArrayList<IOException> suppresseds) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Looks up the pathList method named by the concatenated string, with parameters
            // (List, File, List); the ArrayList arguments satisfy the List types.
            Method makeDexElementsMethod = findMethod(pathList, "makeP" + "a" + "thE" + "lements", List.class, File.class, List.class);
            return (Object[]) makeDexElementsMethod.invoke(pathList, files, directory, suppresseds);
        }

    }

    private static final class LegacyInstaller {

        /**
         * Pre-API-14 path. Each file adds ':' plus its absolute path to the loader's path string,
         * and fills the same index in four parallel arrays; for example path "/a.apk" with one
         * file "/b.zip" becomes "/a.apk:/b.zip". IOExceptions from ZipFile or DexFile.loadDex
         * propagate to the caller.
         */
        private static void install(ClassLoader loader, List<File> files) throws IOException, IllegalAccessException, NoSuchFieldException {
            int extraSize = files.size();

            Field pathField = findField(loader, "path");

            StringBuilder path = new StringBuilder((String) pathField.get(loader));
            String[] extraPaths = new String[extraSize];
            File[] extraFiles = new File[extraSize];
            ZipFile[] extraZips = new ZipFile[extraSize];
            DexFile[] extraDexs = new DexFile[extraSize];
            for (ListIterator<File> iterator = files.listIterator(); iterator.hasNext(); ) {
                File file = iterator.next();
                String fileStr = file.getAbsolutePath();
                path.append(':').append(fileStr);
                // After next(), previousIndex() is the index of the file just returned, 0 on the
                // first pass, keeping the four arrays aligned.
                int index = iterator.previousIndex();
                extraPaths[index] = fileStr;
                extraFiles[index] = file;
                extraZips[index] = new ZipFile(file);
                // The optimized output is written beside the source file, with ".dex" appended to
                // its path.
                extraDexs[index] = DexFile.loadDex(fileStr, fileStr + ".dex", 0);
            }

            // The joined path is stored before any array is expanded.
            pathField.set(loader, path.toString());

            expandArrayField(loader, "mPaths", extraPaths);
            expandArrayField(loader, "mFiles", extraFiles);
            expandArrayField(loader, "mZips", extraZips);
            // If mDexs cannot be expanded, each DexFile is rebuilt as a dalvik.system.LexFile from
            // its mFileName, takes the DexFile's mCookie, and the results go into mLexs instead.
            try {
                expandArrayField(loader, "mDexs", extraDexs);
            } catch (Exception e) {
                e.printStackTrace();
                Object[] convertDexs = new Object[extraDexs.length];
                for (int i = 0; i < extraDexs.length; i++) {
                    Object lexFile = null;
                    try {
                        // 构造lexFile要用的类
                        Class<?> parentClazz = Class.forName("dalvik.system.LexFile");
                        // 构造函数参数
                        Class<?>[] paramTypes = {String.class, int.class};
                        Object[] arguments = {getFieldValue(extraDexs[i], "mFileName"), 1};
                        // 获取构造函数对象
                        Constructor<?> parentPathClassLoaderConstructor = parentClazz.getDeclaredConstructor(paramTypes);
                        // 创建实例
                        parentPathClassLoaderConstructor.setAccessible(true);
                        lexFile = parentPathClassLoaderConstructor.newInstance(arguments);
                        Log.d("DexClassLoader", "获取lexFile 实例成功");
                        setFieldValue(lexFile, "mCookie", getFieldValue(extraDexs[i], "mCookie"));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // A slot whose construction failed stays null and is appended as null.
                    if (lexFile != null) {
                        convertDexs[i] = lexFile;
                    }
                }
                expandArrayField(loader, "mLexs", convertDexs);
            }
        }
    }

    /**
     * 读取对象字段值
     */
    protected static Object getFieldValue(Object obj, String filedName) {
        // Only exceptions from field.get are caught, and they yield null; the lookup and
        // setAccessible calls run before the try.
        Field field = ReflectUtil.findFieldOf(obj, filedName);
        field.setAccessible(true);
        Object value = null;
        try {
            value = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 保存对象的filed值
     */
    protected static void setFieldValue(Object obj, String filedName, Object value) {
        // Every exception from the assignment is printed and swallowed, so callers cannot tell
        // that the write failed.
        Field field = ReflectUtil.findFieldOf(obj, filedName);
        field.setAccessible(true);
        try {
            field.set(obj, value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locates a given field anywhere in the class inheritance hierarchy.
     *
     * @param instance an object to search the field into.
     * @param name     field name
     * @return a field object
     * @throws NoSuchFieldException if the field cannot be located
     */
    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        // Walks from the instance's class up to Object; the first class that declares the name
        // wins, so a subclass field hides a same-named superclass field. The field is made
        // accessible before it is returned.
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field e = clazz.getDeclaredField(name);
                if (!e.isAccessible()) {
                    e.setAccessible(true);
                }

                return e;
            } catch (NoSuchFieldException ignored) {
            }
        }

        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * Locates a given method anywhere in the class inheritance hierarchy.
     *
     * @param instance       an object to search the method into.
     * @param name           method name
     * @param parameterTypes method parameter types
     * @return a method object
     * @throws NoSuchMethodException if the method cannot be located
     */
    private static Method findMethod(Object instance, String name, Class... parameterTypes) throws NoSuchMethodException {
        // Same upward walk as findField, but getDeclaredMethod needs the exact parameter types, so
        // (ArrayList, File) does not match a method declared with List.
        for (Class clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method e = clazz.getDeclaredMethod(name, parameterTypes);
                if (!e.isAccessible()) {
                    e.setAccessible(true);
                }

                return e;
            } catch (NoSuchMethodException ignored) {
            }
        }

        throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }

    /**
     * Replace the value of a field containing a non null array, by a new array containing the
     * elements of the original array plus the elements of extraElements.
     *
     * @param instance      the instance whose field is to be modified.
     * @param fieldName     the field to modify.
     * @param extraElements elements to append at the end of the array.
     */
    private static void expandArrayField(Object instance, String fieldName, Object[] extraElements) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

        // The new array keeps the original's component type instead of Object[], so the reflective
        // set type-checks. Example: 3 existing plus 2 extra give length 5, with the extras at
        // indexes 3 and 4. Each extra element must be assignable to that component type, or
        // arraycopy throws ArrayStoreException.
        Field jlrField = findField(instance, fieldName);
        Object[] original = (Object[]) jlrField.get(instance);
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), original.length + extraElements.length);

        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(extraElements, 0, combined, original.length, extraElements.length);

        jlrField.set(instance, combined);
    }

    /**
     * dex文件安装
     *
     * @param loader
     * @param extraClassPath
     * @param optimizedDirectory
     * @throws Exception
     */
    public static void install(ClassLoader loader, File optimizedDirectory, List<File> extraClassPath) throws Exception {
        // An empty list does nothing.
        if (!extraClassPath.isEmpty()) {
            try {
                // M is API 23, KITKAT is API 19, ICE_CREAM_SANDWICH is API 14.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Api23Installer.install2(loader, extraClassPath, optimizedDirectory);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Api19Installer.install(loader, extraClassPath, optimizedDirectory);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    Api14Installer.install(loader, extraClassPath, optimizedDirectory);
                } else {
                    LegacyInstaller.install(loader, extraClassPath);
                }
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 19 up there is no fallback; the first failure is wrapped and
                    // rethrown.
                    throw new Exception(e);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    throw new Exception(e);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Below API 19 the other older strategy is tried; if it succeeds, install
                    // returns normally, and if not, the first exception e is the one wrapped.
                    try {
                        LegacyInstaller.install(loader, extraClassPath);
                    } catch (Exception ex) {
                        throw new Exception(e);
                    }
                } else {
                    try {
                        Api14Installer.install(loader, extraClassPath, optimizedDirectory);
                    } catch (Exception ex) {
                        throw new Exception(e);
                    }
                }
            }
        }
    }

}
