package app.settings;

/** The values a profile hands the reflective plug-in module. */
class ProfileParams {
    Object valueAX;
    Object valueAY;
    Object valueAZ;
    Object valueBA;
    Object valueBB;
    Object valueBC;
    Object valueBD;
    Object valueBE;
    Object valueBF;
    Object valueBG;
    Object valueBH;
    Object valueBI;
    Object valueBJ;
    Object valueBK;
    Object profilerValueB;
    Object profilerValueC;
    Object valueAR;
    Object valueBL;
    Object valueBM;
    Object valueAS;
    Object valueAT;
    Object valueAU;
    Object valueAV;
}
