# Unpacks the AARs into the class folders, makes R and the resource apk with aapt, and tells Robolectric where they are.
set -e
cd target
S=
P=
for d in dependency/*/*; do
	(cd $d && unzip -qo *.aar)
	o=classes
	case $d in */test/*) o=test-classes;; esac
	for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $o; done
	[ ! -d $d/res ] || S="$S -S $d/res"
	P="$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $S --extra-packages ${P#:} -J r -F resources.ap_
printf 'android_merged_manifest=%s/../src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\nandroid_custom_package=com.mitatia.dimonde\n' $PWD $PWD > test-classes/com/android/tools/test_config.properties
