#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, and makes the R classes and the resource APK.

usage: aar.py TARGET_DIR APP_MAIN_DIR FRAMEWORK_RES_APK

- TARGET/aars/*.aar: classes.jar and libs/*.jar go into TARGET/classes (this module's jar);
  TARGET/test-aars/*.aar the same into TARGET/test-aar-classes.
- Each AAR's res/ goes to TARGET/aar-res/<aar>/, mended for Debian's aapt (v1): it rejects
  `<id name="x"/>` in values and does not know framework attributes newer than its
  framework-res (API 29), such as android:lStar and android:windowSplashScreen* (API 31).
- Each AAR's assets/ (e.g. the composeResources files that Compose Multiplatform resources read
  through the Android context) go to TARGET/aar-assets/, merged as Android merges them.
- One aapt run over the app's manifest and res and every AAR's res makes R.java for the app and
  for each library package (one id set) in TARGET/generated-sources/r, and TARGET/resources.ap_,
  the resource APK that Robolectric loads, with the AARs' assets in it.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, app_main, framework_res = sys.argv[1:4]
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
ID_ITEM = re.compile(r'<id\s+name="([^"]+)"\s*/>')
NEW_ATTR = r'android:(?:lStar|windowSplashScreen\w*)'
NEW_ATTRS = re.compile(rf'\s*(<attr\s+name="{NEW_ATTR}"\s*/>|<item\s+name="{NEW_ATTR}">[^<]*</item>|{NEW_ATTR}="[^"]*")')


def extract_jar(data, dest, services):
    """Writes a jar's entries below dest; service files of several jars are merged."""
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name == 'META-INF/MANIFEST.MF' or name.endswith('module-info.class'):
                continue
            if name.startswith('META-INF/services/'):
                services.setdefault(name, []).append(jar.read(name).decode())
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(jar.read(entry))


def unpack(aar_dir, classes_dir, res_root=None, assets_root=None):
    packages = []
    services = {}
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            names = z.namelist()
            for name in names:
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    extract_jar(z.read(name), classes_dir, services)
            if res_root is None:
                continue
            for name in names:
                if name.startswith('assets/') and not name.endswith('/'):
                    path = os.path.join(assets_root, name[len('assets/'):])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as out:
                        out.write(z.read(name))
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            r_txt = z.read('R.txt').decode() if 'R.txt' in names else ''
            if res or r_txt.strip():
                manifest = z.read('AndroidManifest.xml').decode()
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if not res:
                continue
            out_dir = os.path.join(res_root, aar[:-4])
            for name in res:
                data = z.read(name)
                if name.endswith('.xml'):
                    text = data.decode('utf-8')
                    text = ID_ITEM.sub(r'<item name="\1" type="id"/>', text)
                    text = NEW_ATTRS.sub('', text)
                    data = text.encode('utf-8')
                path = os.path.join(out_dir, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as out:
                    out.write(data)
    for name, parts in services.items():
        path = os.path.join(classes_dir, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as out:
            out.write('\n'.join(p.strip() for p in parts) + '\n')
    return packages


def main():
    res_root = os.path.join(target, 'aar-res')
    assets_root = os.path.join(target, 'aar-assets')
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(assets_root, ignore_errors=True)
    os.makedirs(assets_root)
    packages = unpack(os.path.join(target, 'aars'), os.path.join(target, 'classes'), res_root, assets_root)
    unpack(os.path.join(target, 'test-aars'), os.path.join(target, 'test-aar-classes'))

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-M', os.path.join(app_main, 'AndroidManifest.xml'),
               '-S', os.path.join(app_main, 'res')]
    for aar in sorted(os.listdir(res_root)):
        command += ['-S', os.path.join(res_root, aar, 'res')]
    command += ['-A', assets_root, '-I', framework_res,
                '--extra-packages', ':'.join(sorted(set(packages))),
                '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(command, check=True)


if __name__ == '__main__':
    main()
